package unnamed

/** One entry of the colour-scheme table: the colour resource of scheme index i. */
class ColorOption(@JvmField val colorRes: Int)
