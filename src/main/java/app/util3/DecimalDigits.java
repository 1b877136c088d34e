package app.util3;

public final class DecimalDigits {
    public static final long[] powersOfTen;
    public static final int[] intPowersOfTen;

    static {
        // 10^18 is the largest power of ten that fits a long. For int it is 10^9, hence the
        // lengths 19 and 10.
        long[] longPowers = new long[19];
        powersOfTen = longPowers;
        longPowers[0] = 1;
        for (int i = 1; i < powersOfTen.length; i++) {
            powersOfTen[i] = powersOfTen[i - 1] * 10;
        }
        intPowersOfTen = new int[10];
        intPowersOfTen[0] = 1;
        for (int i = 1; i < intPowersOfTen.length; i++) {
            intPowersOfTen[i] = intPowersOfTen[i - 1] * 10;
        }
    }

    // Writes ASCII digits of value into out, from the given power of ten downwards,
    // and returns the offset after the last digit written.
    public static int writeDigits(long value, int power, boolean stopAtZero, byte[] out, int offset) {
        long remaining = value;
        int exponent = power;
        int pos = offset;
        // Divides in long while remaining exceeds Integer.MAX_VALUE or the exponent is beyond the
        // int table, then switches to cheaper int arithmetic. power must be the exponent of the
        // leading digit: 305 with power 2 writes "305". With stopAtZero set, 300 writes just "3".
        while ((remaining > 2147483647L || exponent >= intPowersOfTen.length) && (!stopAtZero || remaining > 0)) {
            long[] longPowers = powersOfTen;
            long divisor = longPowers[exponent];
            long digit = remaining / divisor;
            remaining -= digit * divisor;
            out[pos] = (byte) (digit + 48);
            exponent--;
            pos++;
        }
        int remainingInt = (int) remaining;
        while (exponent >= 0 && (!stopAtZero || remainingInt > 0)) {
            int[] intPowers = intPowersOfTen;
            int divisor = intPowers[exponent];
            int digit = remainingInt / divisor;
            remainingInt -= divisor * digit;
            out[pos] = (byte) (digit + 48);
            exponent--;
            pos++;
        }
        return pos;
    }
}
