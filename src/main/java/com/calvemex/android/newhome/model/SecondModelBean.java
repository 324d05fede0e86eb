/*
 * Groups a category's second-level data in the nested DataBean: a left list of ItemLeftDataBean
 * entries and the filter rows, each row a ScrListBean with an id, a name and its ListBean options.
 * The outer class holds no fields itself. Selection state lives in each option's selected flag,
 * the only field here with a setter.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

/**
 * A category's second-level data: the left list and the filter rows.
 */
public class SecondModelBean {
    public static class DataBean {
        public List<ItemLeftDataBean> leftList;
        public List<ScrListBean> scrList;

        public List<ItemLeftDataBean> getLeftList() {
            return leftList;
        }

        public List<ScrListBean> getScrList() {
            return scrList;
        }

        /**
         * One filter row: 1 region, 2 type, 3 date, 4 subtitle, 5 language.
         */
        public static class ScrListBean {
            public int id;
            public String name;
            public List<ListBean> list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }
        }

        public static class ListBean {
            public int id;
            public String name;
            /**
             * Changed in place through setSelected; nothing here keeps only one option selected
             * per row.
             */
            public boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
