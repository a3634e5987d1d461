package hashing;

import java.security.MessageDigest;

/**
 * A message digest kept in a pool for reuse.
 */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
