/*
 * Immutable value holding a token string with its expiration and creation timestamps. It is
 * compared, hashed and printed by all three fields.
 */
package unnamed;

public final class InstallationToken {
   public final String token;
   public final long tokenExpirationTimestamp;
   public final long tokenCreationTimestamp;

   public InstallationToken(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
      this.token = token;
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      this.tokenCreationTimestamp = tokenCreationTimestamp;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // that stays null for any object that is not an InstallationToken, including null, so the
         // check below yields false without a failed cast.
         InstallationToken that = null;
         if (other instanceof InstallationToken) {
            that = (InstallationToken) other;
         }

         boolean result;
         if (that != null && this.token.equals(that.token) && this.tokenExpirationTimestamp == that.tokenExpirationTimestamp && this.tokenCreationTimestamp == that.tokenCreationTimestamp) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // The token hash is mixed first. Each long timestamp is then folded to an int by XORing its
      // high and low 32 bits; for example, 0x100000002 folds to 1 ^ 2 = 3.
      int hash = (this.token.hashCode() ^ 0xf4243) * 1000003;
      long expiration = this.tokenExpirationTimestamp;
      long creation = this.tokenCreationTimestamp;
      // Multiplication binds before XOR, so this is creationFold ^ ((hash ^ expirationFold) *
      // 1000003).
      return (int) (creation ^ creation >>> 32) ^ (hash ^ (int) (expiration ^ expiration >>> 32)) * 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("InstallationTokenResult{token=");
      builder.append(this.token);
      builder.append(", tokenExpirationTimestamp=");
      builder.append(this.tokenExpirationTimestamp);
      builder.append(", tokenCreationTimestamp=");
      builder.append(this.tokenCreationTimestamp);
      builder.append("}");
      return builder.toString();
   }
}
