// Stands in for ZXing core's GenericGFPoly (package-private there) under the name the merged
// Reed-Solomon branch of app.ads.mediation.MediationListenerAdapter uses: a polynomial over a
// GaloisField, coefficients from the highest degree down, no leading zeros ({0} is zero).
package galois;

import java.util.Arrays;

public final class GfPoly {
    private final GaloisField field;
    public final int[] coefficients;

    /**
     * An empty array is not rejected here, unlike ZXing (IllegalArgumentException); it gives a
     * polynomial with no coefficients, on which isZero and getCoefficient throw.
     */
    public GfPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        int lead = 0;
        while (lead < coefficients.length - 1 && coefficients[lead] == 0) lead++;
        this.coefficients = Arrays.copyOfRange(coefficients, lead, coefficients.length);
    }

    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int evaluateAt(int a) {
        int result = 0;
        for (int c : coefficients) result = field.multiply(a, result) ^ c;
        return result;
    }

    /**
     * The two fields are not compared here, unlike ZXing, which throws on a mismatch.
     */
    public GfPoly addOrSubtract(GfPoly other) {
        int[] big = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] small = big == coefficients ? other.coefficients : coefficients;
        int[] sum = big.clone();
        for (int i = 0, off = big.length - small.length; i < small.length; i++) sum[off + i] ^= small[i];
        return new GfPoly(field, sum);
    }

    public GfPoly multiply(GfPoly other) {
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GfPoly(field, product);
    }

    public GfPoly multiplyScalar(int scalar) {
        return multiplyByMonomial(0, scalar);
    }

    public GfPoly multiplyByMonomial(int degree, int coefficient) {
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) product[i] = field.multiply(coefficients[i], coefficient);
        return new GfPoly(field, product);
    }
}
