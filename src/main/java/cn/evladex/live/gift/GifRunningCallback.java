/*
 * Receives the delayed GIF on the main thread, logs whether it is still animating, and reports the
 * owner's gift to its select callback when one is set.
 */
package cn.evladex.live.gift;

import cn.garratec.util.SLog;

final class GifRunningCallback implements rx.functions.Action1 {

	final GifReadyListener owner;

	GifRunningCallback(GifReadyListener listener) {
		this.owner = listener;
	}

	@Override
	public final void call(Object result) {
		com.bumptech.glide.load.resource.gif.GifDrawable gif = (com.bumptech.glide.load.resource.gif.GifDrawable) result;
		SLog.i("call:" + (gif != null ? gif.isRunning() : "gif is null"));
		if (owner.listener != null) {
			owner.listener.onGiftSelected(owner.gift);
		}
	}
}
