/*
 * Hashes a byte array with a SipHash-style construction and a fixed key, returning the result as a
 * non-negative BigInteger. hash reads full 8-byte little-endian words and feeds each to
 * SipHashState.absorb. It then absorbs one last word, built by readTail from the leftover bytes
 * and the input length, and calls finish before computeHash combines the four state words. A new
 * state is created per call, so calls share nothing, but inside a call the order absorb, finish,
 * computeHash is required.
 */
package ru.yandex.metrica.siphash;

import java.math.BigInteger;

public class SipHash {
    public static BigInteger hash(byte[] data) {
        SipHashKey key = new SipHashKey(new byte[]{
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00
        });
        SipHashState state = new SipHashState(key);
        int blockSize = 8;
        // Counts only whole 8-byte words; for example, 11 bytes give one block, and the remaining
        // 3 bytes go to readTail.
        int blocksCount = data.length / blockSize;
        for (int b = 0; b < blocksCount; b++) {
            long m = ByteUtils.readLongLE(data, b * blockSize);
            state.absorb(m);
        }
        long finalZeroOrOneBlock = readTail(data, blocksCount);
        state.absorb(finalZeroOrOneBlock);
        state.finish();
        return state.computeHash();
    }

    /**
     * Packs the low byte of the length into bits 56 to 63 and the leftover bytes below it,
     * little-endian. For example, with 11 bytes, offset is 8 and the remainder is 3, so bytes 10,
     * 9 and 8 land at shifts 16, 8 and 0 under a top byte of 11.
     */
    private static long readTail(byte[] data, int blocksRead) {
        long v = ((long) data.length) << 56;
        int offset = blocksRead * 8;
        // Each case deliberately falls through to the lower ones so that every leftover byte is
        // ORed in. A remainder of 0 leaves only the length byte.
        switch (data.length % 8) {
            case 7:
                v |= ((long) data[6 + offset]) << 48;
            case 6:
                v |= ((long) data[5 + offset]) << 40;
            case 5:
                v |= ((long) data[4 + offset]) << 32;
            case 4:
                v |= ((long) data[3 + offset]) << 24;
            case 3:
                v |= ((long) data[2 + offset]) << 16;
            case 2:
                v |= ((long) data[1 + offset]) << 8;
            case 1:
                v |= ((long) data[offset]);
            default:
        }

        return v;
    }

    /**
     * Four 64-bit words start from fixed constants XORed with the two key halves: the first half
     * into v0 and v2, the second into v1 and v3.
     */
    private static class SipHashState {
        private long v0 = 8317987319222330741L;
        private long v1 = 7237128888997146477L;
        private long v2 = 7816392313619706465L;
        private long v3 = 8387220255154660723L;

        public SipHashState(SipHashKey key) {
            long k0 = key.getFirstHalf();
            long k1 = key.getSecondHalf();
            this.v0 ^= k0;
            this.v1 ^= k1;
            this.v2 ^= k0;
            this.v3 ^= k1;
        }

        private void applyRounds(int rounds) {
            for (int i = 0; i < rounds; i++) {
                sipRound();
            }
        }

        /**
         * One mixing round of additions, rotations and XORs. It works on local copies and writes
         * all four words back at the end.
         */
        private void sipRound() {
            long v0 = this.v0;
            long v1 = this.v1;
            long v2 = this.v2;
            long v3 = this.v3;
            v0 = v0 + v1;
            v2 = v2 + v3;
            v1 = ByteUtils.rotateLeft(v1, 13);
            v3 = ByteUtils.rotateLeft(v3, 16);
            v1 = v1 ^ v0;
            v3 = v3 ^ v2;
            v0 = ByteUtils.rotateLeft(v0, 32);
            v2 = v2 + v1;
            v0 = v0 + v3;
            v1 = ByteUtils.rotateLeft(v1, 17);
            v3 = ByteUtils.rotateLeft(v3, 21);
            v1 = v1 ^ v2;
            v3 = v3 ^ v0;
            v2 = ByteUtils.rotateLeft(v2, 32);
            this.v0 = v0;
            this.v1 = v1;
            this.v2 = v2;
            this.v3 = v3;
        }

        /**
         * Must run once, after the final absorb. XORing 0xff into v2 and applying four rounds
         * separates finalization from message absorption.
         */
        public void finish() {
            this.v2 ^= 0xffL;
            applyRounds(4);
        }

        /**
         * XORs the word into v3 before two rounds and into v0 after them.
         */
        public void absorb(long m) {
            this.v3 ^= m;
            applyRounds(2);
            this.v0 ^= m;
        }

        /**
         * Signum 1 makes each word's bytes read as an unsigned magnitude, so the XOR of the four
         * words is never negative.
         */
        public BigInteger computeHash() {
            BigInteger resultV = new BigInteger(1, LongBytes.toByteArray(this.v0));
            BigInteger resultV1 = new BigInteger(1, LongBytes.toByteArray(this.v1));
            BigInteger resultV2 = new BigInteger(1, LongBytes.toByteArray(this.v2));
            BigInteger resultV3 = new BigInteger(1, LongBytes.toByteArray(this.v3));
            return resultV.xor(resultV1).xor(resultV2).xor(resultV3);
        }
    }
}
