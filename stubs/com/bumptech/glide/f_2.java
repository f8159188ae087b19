// Stand-in for Glide internals (com.bumptech.glide).
package com.bumptech.glide;

public class f_2 {
    public void z() {
    }
}
