/*
 * Fits a straight line y = a·x + b to paired samples by ordinary least squares and returns the
 * fitted y for each x. estimate gets the slope from getA, passes it to the three-argument getB for
 * the intercept, and prints the equation; both arrays are read up to x.length.
 */
package lecho.lib.hellocharts.renderer;

import java.text.DecimalFormat;

public class LeastSquares {

    public static double[] estimate(double[] x, double[] y) {
        // get a and b
        double a = getA(x, y);
        double b = getB(x, y, a);

        DecimalFormat df = new DecimalFormat("#,##0.00");
        System.out.println("y=" + df.format(a) + "x+" + df.format(b));
        int len = x.length;
        double[] estimateY = new double[len];
        for (int i = 0; i < len; i++) {
            estimateY[i] = a * x[i] + b;
        }
        return estimateY;
    }

    public static double getA(double[] x, double[] y) {
        int n = x.length;
        // Closed-form slope; for x={1,2,3}, y={2,4,6}: (3·28 − 6·12)/(3·14 − 36) = 2, then b =
        // 12/3 − 2·6/3 = 0. Equal x values or empty arrays make the denominator 0.
        return (n * pSum(x, y) - sum(x) * sum(y))
                / (n * sqSum(x) - Math.pow(sum(x), 2));
    }

    public static double getB(double[] x, double[] y) {
        int n = x.length;
        double a = getA(x, y);
        return sum(y) / n - a * sum(x) / n;
    }

    public static double getB(double[] x, double[] y, double a) {
        int n = x.length;
        return sum(y) / n - a * sum(x) / n;
    }

    private static double sum(double[] arr) {
        double sum = 0;
        for (double i : arr) {
            sum += i;
        }
        return sum;
    }

    private static double sqSum(double[] arr) {
        double sum = 0;
        for (double i : arr) {
            sum += Math.pow(i, 2);
        }
        return sum;
    }

    private static double pSum(double[] arrX, double[] arrY) {
        double sum = 0;
        for (int i = 0; i < arrX.length; i++) {
            sum += arrX[i] * arrY[i];
        }
        return sum;
    }

}
