/*
 * Turns a Glide drawable into an Observable that emits it as a GifDrawable only after the GIF's
 * full play time times the gift's total count, waiting on the computation scheduler;
 * GifReadyListener feeds it through flatMap.
 */
package cn.evladex.live.gift;

import rx.schedulers.Schedulers;
import rx.Observable;

import cn.garratec.util.SLog;

import java.util.concurrent.TimeUnit;

final class GifFrameMapper implements rx.functions.Func1 {

	final GifReadyListener owner;

	GifFrameMapper(GifReadyListener gifReadyListener) {
		this.owner = gifReadyListener;
	}

	@Override
	public final Object call(Object drawable) {
		return createFrameObservable((com.bumptech.glide.load.resource.drawable.GlideDrawable) drawable);
	}

	/**
	 * Frame delays are in milliseconds. Example: 10 frames of 100 ms and a total count of 3 give
	 * 3000 ms. A non-GIF drawable fails the cast, so null is emitted with no delay.
	 */
	private Observable<com.bumptech.glide.load.resource.gif.GifDrawable> createFrameObservable(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable) {
		com.bumptech.glide.load.resource.gif.GifDrawable gif = null;
		int duration = 0;
		try {
			gif = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
			com.bumptech.glide.gifdecoder.GifDecoder decoder = gif.getDecoder();
			int frames = gif.getFrameCount();
			SLog.i("frame count:" + frames);
			int i = 0;
			while (i < frames) {
				duration += decoder.getDelay(i);
				i++;
			}
		} catch (Throwable ex) {
			// 读取帧信息失败时，使用已累计的时长
		}
		SLog.i("duration:" + duration);

		long durationLong = duration * owner.gift.getTotalCount();
		return Observable.just(gif).delay(durationLong, TimeUnit.MILLISECONDS, Schedulers.computation());
	}
}
