/*
 * Ranking model with no members beyond the base model contract.
 */
package cn.evladex.live.ui.home;

public class RankModel implements RankContract.Model{
}
