// Stand-in for Glide internals (com.bumptech.glide.load.data).
package com.bumptech.glide.load.data;

public interface e_2 {
}
