package gg.galrazo.worldmc.launcher.ui.components

/**
 * Same identity mapping as ToastLambda2; the width passed in comes back unchanged as the offset.
 */
internal object ToastLambda3 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
