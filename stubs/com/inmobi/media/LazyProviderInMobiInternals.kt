// Stand-ins for obfuscated InMobi SDK classes (InMobi's SDK is not served here): the static lazy
// initialisers LazyProviderFunction (kinds 1-21) forwards to, each giving a new inert component of its
// class, and the posted steps CleanupRunnable runs (B5, Kk, Qk, Sh). No ad network runs in this build,
// so the components hold nothing and the steps have nothing to act on.
package com.inmobi.media

class Xg {
    companion object {
        @JvmStatic fun a(): Xg = Xg()
        @JvmStatic fun f(): Xg = Xg()
    }
}

class Xi {
    companion object {
        @JvmStatic fun a(): Xi = Xi()
    }
}

class e {
    companion object {
        @JvmStatic fun a(): e = e()
    }
}

class eh {
    companion object {
        @JvmStatic fun c(): eh = eh()
    }
}

class ej {
    companion object {
        @JvmStatic fun a(): ej = ej()
        @JvmStatic fun b(): ej = ej()
    }
}

class fk {
    companion object {
        @JvmStatic fun a(): fk = fk()
    }
}

class n4 {
    companion object {
        @JvmStatic fun a(): n4 = n4()
    }
}

class nk {
    companion object {
        @JvmStatic fun c(): nk = nk()
    }
}

class o9 {
    companion object {
        @JvmStatic fun a(): o9 = o9()
        @JvmStatic fun c(): o9 = o9()
    }
}

class r6 {
    companion object {
        @JvmStatic fun a(): r6 = r6()
    }
}

class s6 {
    companion object {
        @JvmStatic fun a(): s6 = s6()
        @JvmStatic fun b(): s6 = s6()
        @JvmStatic fun c(): s6 = s6()
        @JvmStatic fun d(): s6 = s6()
        @JvmStatic fun e(): s6 = s6()
        @JvmStatic fun f(): s6 = s6()
    }
}

class B5 {
    companion object {
        @JvmStatic fun F() {}
        @JvmStatic fun H() {}
        @JvmStatic fun J() {}
        @JvmStatic fun L() {}
        @JvmStatic fun N() {}
        @JvmStatic fun P() {}
    }
}

class Kk {
    companion object {
        @JvmStatic fun b() {}
    }
}

class Qk {
    companion object {
        @JvmStatic fun d() {}
    }
}

class Sh {
    companion object {
        @JvmStatic fun c() {}
    }
}
