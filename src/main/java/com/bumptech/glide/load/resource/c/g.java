package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.load.c.o;

/**
 * A simple model loader for loading the next frame from a gif given a {@link com.bumptech.glide.b.a_2} as a model.
 *
 * This model doesn't need the size of the target, so width and height are ignored.
 */
final class g implements o {

    /**
     * 返回直接以 gif 解码器作为数据的 fetcher
     *
     */
    @Override
    public final com.bumptech.glide.load.a.c_2 a(Object model,
	   int width, int height) {
        // The model must be the decoder. Any other type throws ClassCastException.
        com.bumptech.glide.b.a_2 decoder = (com.bumptech.glide.b.a_2) model;
        return new a_2(decoder);
    }

    private static final class a_2 implements com.bumptech.glide.load.a.c_2 {
       private final com.bumptech.glide.b.a_2 a;

       @Override
       public final void a() {

       }

       @Override
       public final Object a(int priority) throws Exception {
           // Returns the decoder unchanged and ignores priority. a() and c() have nothing to open
           // or close.
           return a;
       }

       @Override
       public final void c() {

       }

       public a_2(com.bumptech.glide.b.a_2 model) {
           a = model;
       }

       /**
        * 返回作为缓存 key 的 id
        *
        */
       @Override
       public final String b() {
           // The key is the decoder's d in decimal, e.g. 3 gives "3". f passes this same d as the
           // frame index.
           return String.valueOf(a.d);
       }
   }
}
