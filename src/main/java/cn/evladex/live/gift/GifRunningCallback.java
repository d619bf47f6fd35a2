package cn.evladex.live.gift;

import cn.garratec.util.SLog;

final class GifRunningCallback implements b.c.b_2 {

	final GifReadyListener owner;

	GifRunningCallback(GifReadyListener listener) {
		this.owner = listener;
	}

	@Override
	public final void call(Object result) {
		com.bumptech.glide.load.resource.c.b_2 gif = (com.bumptech.glide.load.resource.c.b_2) result;
		SLog.i("call:" + (gif != null ? gif.isRunning() : "gif is null"));
		// With no listener set, the gift is dropped after the delay and no callback is made.
		if (owner.listener != null) {
			owner.listener.onGiftSelected(owner.gift);
		}
	}
}
