// Stand-in for the purchase signature check that the app calls under the minified name G2.L_2 (the
// billing sample's Security.verifyPurchase): a real RSA check, with SHA1withRSA, of the purchase JSON's
// signature against the app's base64 X.509 public key. A bad or missing signature fails.
package G2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Purchase signature verification. */
public final class L_2 {
    private L_2() {
    }

    /**
     * Returns whether signature (base64) is a valid SHA1withRSA signature of signedData under the
     * base64-encoded X.509 public key. Empty input, an unreadable key or signature, or a mismatch give
     * false.
     */
    public static boolean i(String base64PublicKey, String signedData, String signature) {
        if (base64PublicKey == null || base64PublicKey.isEmpty() || signedData == null
                || signedData.isEmpty() || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
