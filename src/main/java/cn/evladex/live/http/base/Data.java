/*
 * Plain holder of one page as the JSON gives it; the getters return the fields as stored, so
 * results may be null.
 */
package cn.evladex.live.http.base;

import java.util.List;

/**
 * One page of a list: count is the number of items on the server, total a summed amount where the
 * list has one (cats, or withdrawn money in fen).
 */
public class Data<T> {

    public int count;

    public int total;

    public List<T> results;

    public List<T> getResults() {
        return results;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
