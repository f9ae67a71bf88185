/*
 * Gives each update step a French label. INTEGRATION and POST_EXECUTIONS have the same label, so
 * the label alone cannot tell those two steps apart.
 */
package gg.galrazo.worldmc.launcher.data.game.updater

enum class UpdaterStep(val stepName: String) {
    INTEGRATION("Chargement"),
    MOD_PACK("Téléchargement du mod pack"),
    READ("Chargement du json..."),
    DL_LIBS("Téléchargement des librairies"),
    DL_ASSETS("Téléchargement assets"),
    EXTRACT_NATIVES("Extraction des natives"),
    MOD_LOADER("Installation de Forge"),
    MODS("Téléchargement des mods"),
    EXTERNAL_FILES("Téléchargement des fichiers customs"),
    POST_EXECUTIONS("Chargement"),
    END("Téléchargement terminé");
}
