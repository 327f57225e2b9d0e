// Stand-in for the image picker's source choice.
package e.c.a.a.d;

public enum a {
    CAMERA, GALLERY
}
