// Stand-in for obfuscated Glide internals (com.bumptech.glide).
package com.bumptech.glide;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class d_2 {
    public static Object l(Future future) throws ExecutionException {
        return null;
    }
}
