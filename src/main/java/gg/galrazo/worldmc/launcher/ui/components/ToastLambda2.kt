package gg.galrazo.worldmc.launcher.ui.components

/**
 * Identity offset: returns the full width unchanged, so a slide starts or ends exactly one full
 * width away.
 */
internal object ToastLambda2 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
