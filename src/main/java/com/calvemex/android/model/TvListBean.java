/*
 * A named group of Tvlist entries, each a name paired with an rid string; with no constructors or
 * setters, its public fields are filled directly by whoever builds it.
 */
package com.calvemex.android.model;

import java.util.List;

public class TvListBean {
    public String name;
    public List<Tvlist> tvlist;

    public String getName() {
        return name;
    }

    public List<Tvlist> getTvlist() {
        return tvlist;
    }

    public static class Tvlist {
        public String name;
        public String rid;

        public String getName() {
            return name;
        }

        public String getRid() {
            return rid;
        }
    }
}
