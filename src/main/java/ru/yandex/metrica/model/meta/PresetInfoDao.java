/*
 * Realm-persisted form of PresetInfo, keyed by preset name and holding a link to a MetaDao.
 * setMeta stamps the linked meta with this preset's name as its id, so the order setName then
 * setMeta matters when filling the object. map turns it back into a PresetInfo and converts the
 * meta through Mapper.map.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class PresetInfoDao extends RealmObject implements Convertible<PresetInfo> {

    public static final String FIELD_NAME_NAME = "name";

    /**
     * Primary key, which setMeta also copies into the meta's id.
     */
    @PrimaryKey
    private String name;

    private String title;

    private String table;

    private String countMetric;

    private String sort;

    private MetaDao meta;

    public PresetInfoDao() {
    }

    public String getCountMetric() {
        return countMetric;
    }

    public MetaDao getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public void setCountMetric(final String countMetric) {
        this.countMetric = countMetric;
    }

    /**
     * Stores the meta and sets its id to the current name. meta must be non-null, or setId throws
     * NullPointerException. Changing the name afterwards does not update the meta's id, so call
     * setName first, as PresetInfo.map does.
     */
    public void setMeta(final MetaDao meta) {
        this.meta = meta;
        this.meta.setId(name);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }

    public void setTable(final String table) {
        this.table = table;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Builds a plain PresetInfo. The meta goes through Mapper.map, and the other fields are copied
     * directly.
     */
    @Override
    public PresetInfo map() {
        PresetInfo presetInfo = new PresetInfo();
        presetInfo.setName(name);
        presetInfo.setTitle(title);
        presetInfo.setTable(title);
        presetInfo.setTable(table);
        presetInfo.setCountMetric(countMetric);
        presetInfo.setSort(sort);
        presetInfo.setMeta(Mapper.map(meta));
        return presetInfo;
    }

}
