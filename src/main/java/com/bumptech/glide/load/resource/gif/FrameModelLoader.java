/*
 * Lets a GIF decoder stand as its own model. getResourceFetcher wraps the decoder in a fetcher
 * whose loadData hands back that same decoder. The fetcher's id is the decoder's current frame
 * index, so the id changes whenever the decoder moves to another frame.
 */
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * A simple model loader for loading the next frame from a gif given a {@link com.bumptech.glide.gifdecoder.GifDecoder} as a model.
 *
 * This model doesn't need the size of the target, so width and height are ignored.
 */
final class FrameModelLoader implements ModelLoader {

    /**
     * 返回直接以 gif 解码器作为数据的 fetcher
     *
     */
    @Override
    public final com.bumptech.glide.load.data.DataFetcher getResourceFetcher(Object model,
	   int width, int height) {
        // The model must be the decoder. Any other type throws ClassCastException.
        com.bumptech.glide.gifdecoder.GifDecoder decoder = (com.bumptech.glide.gifdecoder.GifDecoder) model;
        // A new fetcher is made on every call, and width and height are not passed on, so requests
        // of any size for one decoder give the same data.
        return new GifFrameDataFetcher(decoder);
    }

    private static final class GifFrameDataFetcher implements com.bumptech.glide.load.data.DataFetcher {
       /**
        * Held but not owned: the fetcher only reads the current frame index and returns the
        * decoder, and never moves it to another frame or releases it.
        */
       private final com.bumptech.glide.gifdecoder.GifDecoder decoder;

       @Override
       public final void cleanup() {

       }

       @Override
       public final Object loadData(com.bumptech.glide.Priority priority) throws Exception {
           // Returns the decoder unchanged and ignores priority. cleanup() and cancel() have nothing to open
           // or close.
           return decoder;
       }

       @Override
       public final void cancel() {

       }

       public GifFrameDataFetcher(com.bumptech.glide.gifdecoder.GifDecoder model) {
           decoder = model;
       }

       /**
        * 返回作为缓存 key 的 id
        *
        */
       @Override
       public final String getId() {
           // The key is the decoder's current frame index in decimal, e.g. 3 gives "3". FrameLoader passes
           // this same index as the frame index.
           return String.valueOf(decoder.getCurrentFrameIndex());
       }
   }
}
