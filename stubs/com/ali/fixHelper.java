/*
 * Stand-in for the code packer's runtime, which bound the removed native bodies when a class was
 * loaded. It is not to be had; every method now has its Java body in its own class, so this binds
 * nothing.
 */
package com.ali;

public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
