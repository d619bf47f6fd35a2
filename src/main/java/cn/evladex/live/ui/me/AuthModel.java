/*
 * Concrete, empty AuthContract.Model, so the verification screen has a model it can instantiate.
 */
package cn.evladex.live.ui.me;

public class AuthModel extends AuthContract.Model {
}
