// Stand-in for Glide's request.target.Target: a type in listener signatures only.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
