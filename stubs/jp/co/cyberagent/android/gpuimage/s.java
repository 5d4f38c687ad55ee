/*
 * Stand-in for the GPU image filter type that MediaSaveService carries along with a picture. The
 * renderer behind it is not rebuilt; no member of it is called.
 */
package jp.co.cyberagent.android.gpuimage;

public class s {
}
