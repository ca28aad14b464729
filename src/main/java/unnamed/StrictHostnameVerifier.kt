package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

/**
 * Matches only against subject alternative names of the first peer certificate; no other
 * certificate field is consulted.
 */
object StrictHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        // A hostname whose UTF-8 form is longer than its character count is rejected
        if (!hostname.isAscii()) {
            return false
        }

        try {
            // peerCertificates throws SSLPeerUnverifiedException, an SSLException, when the peer
            // is unverified, which ends in false.
            val certificate = session.peerCertificates[0] as X509Certificate
            return matchesCertificate(hostname, certificate)
        } catch (e: SSLException) {
        }

        return false
    }

    fun matchesCertificate(hostname: String, certificate: X509Certificate): Boolean {
        @Suppress("NAME_SHADOWING") var hostname = hostname

        // Check whether we got an IP address
        if (IpAddressUtils.ipAddressRegex.matches(hostname)) {
            val canonicalHost = IpAddressUtils.canonicalizeHost(hostname)

            // 7 selects the iPAddress entries
            val altNamesIp = getSubjectAltNamesOfType(certificate, 7)
            // With no iPAddress entries an IP host never matches, even if DNS names exist.
            if (altNamesIp.isEmpty()) {
                return false
            }

            // Check whether one of the listed IP addresses has the same canonical form as the given one
            for (name in altNamesIp) {
                if (canonicalHost == IpAddressUtils.canonicalizeHost(name)) {
                    return true
                }
            }
        } else {
            // Treat the domain name case-insensitive
            if (hostname.isAscii()) {
                hostname = hostname.lowercase(Locale.US)
            }

            // 2 selects the dNSName entries
            val altNamesDns = getSubjectAltNamesOfType(certificate, 2)
            if (altNamesDns.isEmpty()) {
                return false
            }

            // Check whether one of the listed domain names matches the given host name
            for (acceptAltName in altNamesDns) {
                // Do not consider mal-formatted host names or DNS entries (e.g. ending in "..")
                if (hostname.isEmpty() || hostname.startsWith(".") || hostname.endsWith("..") ||
                    acceptAltName.isEmpty() || acceptAltName.startsWith(".") || acceptAltName.endsWith("..")
                ) {
                    continue
                }

                var cL = hostname
                var cR = acceptAltName

                // Compare both as absolute names
                if (!cL.endsWith(".")) {
                    // Adding the trailing dot makes "example.com" and "example.com." compare
                    // equal.
                    cL += "."
                }
                if (!cR.endsWith(".")) {
                    cR += "."
                }
                // Treat the domain name case-insensitive
                if (cR.isAscii()) {
                    cR = cR.lowercase(Locale.US)
                }

                // A star anywhere except a leading "*." takes neither branch, so entries like
                // "f*.example.com" never match.
                if (!cR.contains("*")) {
                    // Not a wildcard, therefore they have to match exactly
                    if (cL == cR) {
                        return true
                    }
                } else if (cR.startsWith("*.")) {
                    // Only a single leading star is allowed
                    if (cR.indexOf('*', 1) != -1) {
                        continue
                    }

                    // Wildcard must match at least two domain parts, so cR must be longer than "*."
                    if (cL.length < cR.length || "*." == cR) {
                        continue
                    }

                    // And the suffix has to match
                    val cRSuffix = cR.substring(1)
                    if (!cL.endsWith(cRSuffix)) {
                        continue
                    }

                    // The part of cL before the suffix must not contain a dot
                    val suffixStart = cL.length - cRSuffix.length
                    // "a.example.com." has suffixStart 1 and no dot before it, so it matches;
                    // "b.a.example.com." has a dot at 1 and is rejected.
                    if (suffixStart > 0) {
                        val dotIndex = cL.lastIndexOf('.', suffixStart - 1)
                        if (dotIndex != -1) {
                            continue
                        }
                    }

                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns an empty list when the certificate has no alternative names or they cannot be
     * parsed.
     */
    fun getSubjectAltNamesOfType(certificate: X509Certificate, type: Int): List<String> {
        try {
            val altNames = certificate.subjectAlternativeNames ?: return emptyList()

            val result = ArrayList<String>()
            for (name in altNames) {
                // Each entry holds the name type followed by its value
                if (name != null && name.size >= 2 && name[0] == type) {
                    val value = name[1] ?: continue
                    result.add(value as String)
                }
            }

            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    // True when the UTF-8 byte count equals the character count
    fun String.isAscii(): Boolean {
        // "é" has length 1 but two UTF-8 bytes, so it is not ASCII.
        return length == utf8Size().toInt()
    }

    // Byte count of this string as UTF-8; an unpaired surrogate counts as one byte
    private fun String.utf8Size(): Long {
        var result = 0L
        var characterIndex = 0
        while (characterIndex < length) {
            val character = this[characterIndex]
            // Bytes per char: below 0x80 one, below 0x800 two, other non-surrogates three.
            if (character < '\u0080') {
                result += 1
                characterIndex++
            } else if (character < '\u0800') {
                result += 2
                characterIndex++
            } else if (character < '\ud800' || character > '\udfff') {
                result += 3
                characterIndex++
            } else {
                val low = if (characterIndex + 1 < length) this[characterIndex + 1] else '\u0000'
                if (character > '\udbff' || low < '\udc00' || low > '\udfff') {
                    result += 1
                    characterIndex++
                } else {
                    // A valid high-low surrogate pair is two chars and four bytes.
                    result += 4
                    characterIndex += 2
                }
            }
        }
        return result
    }
}
