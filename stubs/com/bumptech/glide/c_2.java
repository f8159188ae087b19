// Stand-in for obfuscated Glide internals (com.bumptech.glide).
package com.bumptech.glide;

import callables.ResolverTask;
import future.PendingResult;

public class c_2 {
    public static PendingResult p(ResolverTask task) {
        return null;
    }
}
