package unnamed

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rebuilds a peer chain so it runs from the leaf up to a certificate in trustRootIndex, leaving
 * out input certificates that are not on that path. Equality follows the index.
 */
class TrustRootChainCleaner(
  val trustRootIndex: ok4,
) : lv3() {

  override fun equals(other: Any?) = other === this ||
    (other is TrustRootChainCleaner && other.trustRootIndex == trustRootIndex)

  override fun hashCode() = trustRootIndex.hashCode()

  override fun n(
    certs: List<Certificate>,
    hostname: String,
  ): List<Certificate> {
    // Walk the certificate chain.
    val queue = ArrayDeque(certs)
    val result = mutableListOf<Certificate>()
    // The first certificate is treated as the leaf. An empty list throws NoSuchElementException
    // here.
    result.add(queue.removeFirst())

    var sawFirstCA = false
    // The walk is capped at 9 steps, so a looping or overlong chain ends in an exception.
    followIssuerToRoot@ for (i in 0 until 9) {
      val toVerify = result.last() as X509Certificate

      // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the
      // end of the chain unless it's the leaf itself.
      val trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify)
      if (trustedCert != null) {
        // A leaf that is itself the trusted certificate is not appended a second time.
        if (result.size > 1 || toVerify != trustedCert) {
          result.add(trustedCert)
        }

        // If this cert is self-signed, we're done walking the chain.
        if (trustedCert.isIssuedBy(trustedCert, result.size - 2)) {
          return result // Found a chain ending in a trusted CA.
        }

        // This chain isn't done, but don't search the queue for another cert with the same subject.
        // Just search for a signing certificate elsewhere.
        sawFirstCA = true
        continue@followIssuerToRoot
      }

      // Search the input for a certificate signed by the cert in result. If found, add it to result.
      // Each certificate is removed from the queue as it is taken, so it is only descended into once.
      var foundNext = false
      val iterator = queue.iterator()
      while (iterator.hasNext()) {
        val signingCert = iterator.next() as X509Certificate
        // The pathLength argument counts the certificates below the candidate issuer and is
        // checked against that issuer's basicConstraints.
        if (toVerify.isIssuedBy(signingCert, result.size - 1)) {
          iterator.remove()
          result.add(signingCert)
          foundNext = true
          break
        }
      }

      if (foundNext) {
        continue // Keep walking up the unvisited portion of the input.
      }

      // If we haven't found a trusted certificate or a signing certificate, this isn't a verified
      // chain. We've walked the entire input chain. Give up.
      if (sawFirstCA) return result
      throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
    }

    // We hit 9 iterations without finding a root CA.
    throw SSLPeerUnverifiedException("Certificate chain too long: $result")
  }

  companion object {

    @JvmStatic
    fun X509Certificate.isIssuedBy(other: X509Certificate, pathLength: Int): Boolean {
      if (issuerDN != other.subjectDN) return false

      // basicConstraints is -1 for non-CA certificates, so they fail here whenever pathLength is 0
      // or more.
      if (other.basicConstraints < pathLength) return false

      try {
        verify(other.publicKey)
      } catch (_: GeneralSecurityException) {
        return false
      }
      return true
    }
  }
}
