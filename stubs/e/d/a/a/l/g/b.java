// Stand-in for the vision library's face: size and eye-open probabilities (-1 when not classified).
package e.d.a.a.l.g;

public class b {
    public float c;
    public float d;
    public float e = -1.0F;
    public float f = -1.0F;
}
