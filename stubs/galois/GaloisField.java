// Stands in for ZXing core's GenericGF under the name the merged Reed-Solomon branch of
// app.ads.mediation.MediationListenerAdapter uses (decodeErrors and its helpers): ZXing keeps the
// field's tables and arithmetic package-private, so that branch cannot call them.
// GF(size) built from a primitive polynomial; exp/log tables start at alpha^0.
package galois;

public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GfPoly zero;
    public final GfPoly one;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) x = (x ^ primitive) & (size - 1);
        }
        for (int i = 0; i < size - 1; i++) logTable[expTable[i]] = i;
        zero = new GfPoly(this, new int[]{0});
        one = new GfPoly(this, new int[]{1});
    }

    /**
     * A negative degree is not rejected here, unlike ZXing, which throws IllegalArgumentException;
     * here it fails with an array error instead.
     */
    public GfPoly buildMonomial(int degree, int coefficient) {
        if (coefficient == 0) return zero;
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GfPoly(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) throw new ArithmeticException();
        return expTable[size - 1 - logTable[a]];
    }

    public int multiply(int a, int b) {
        return a == 0 || b == 0 ? 0 : expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
