/*
 * A row of the sectioned "my" list: either a header with its text, or an item wrapping one Func.
 */
package cn.miriro.iot.rk.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FuncSection extends SectionEntity<Func> {

    public FuncSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FuncSection(Func func) {
        super(func);
    }
}
