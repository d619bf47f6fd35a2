/*
 * A presenter whose subscribe does nothing; the fragment starts its own requests through
 * mRxFactory.
 */
package cn.evladex.live.ui.fragment;

public final class MePresenter extends MeContract.MePresenter {
  @Override
  public void subscribe() {

  }
}
