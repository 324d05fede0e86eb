/*
 * Stand-in for the playerbase player framework (not served): the play record manager and its
 * config, the record count and the store the positions go to.
 */
package d.p.a.c.j;

import com.kk.taurus.playerbase.entity.DataSource;

public class d_2 {
    private static a_2 config;

    public static void a(a_2 recordConfig) {
        config = recordConfig;
    }

    public static a_2 getConfig() {
        return config;
    }

    public static int save(DataSource dataSource, int position) {
        return config == null ? 0 : config.invoker.a(dataSource, position);
    }

    public static int get(DataSource dataSource) {
        return config == null ? 0 : config.invoker.c(dataSource);
    }

    public static int reset(DataSource dataSource) {
        return config == null ? 0 : config.invoker.a(dataSource);
    }

    public static class a_2 {
        public final int maxRecordCount;
        public final b_2 invoker;

        a_2(int maxRecordCount, b_2 invoker) {
            this.maxRecordCount = maxRecordCount;
            this.invoker = invoker;
        }

        public static class a_3 {
            private int maxRecordCount = 200;
            private b_2 invoker;

            public a_3 Ml(int count) {
                this.maxRecordCount = count;
                return this;
            }

            public a_3 a(b_2 recordInvoker) {
                this.invoker = recordInvoker;
                return this;
            }

            public a_2 build() {
                return new a_2(maxRecordCount, invoker);
            }
        }
    }
}
