package com.md.mdcms.cms.function;

import com.md.mdcms.backingbean.BaseBackingBean;
import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.base.IFunction;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.Field;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.Row;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Builds a screen's request: GLOBAL from the request state, SCREEN from the manager's field holders, and the grid
 * containers from its rows.
 */
public class MdFunction implements IFunction {

	private BaseBackingBean reqBean;

	@Override
	public void setReqBean(IBackingBean reqBean) {
		this.reqBean = (BaseBackingBean) reqBean;
	}

	@Override
	public Operation prepareRequestOperation() {
		Operation operation = new Operation();
		operation.add(reqBean.getRequestState().toGlobalContainer(reqBean.getJobNumber()));
		Container screen = new Container("SCREEN");
		addFields(reqBean, screen.getFields());
		operation.add(screen);
		if (reqBean.isMultiGrid()) {
			for (Map.Entry<String, IBackingBean> grid : reqBean.getGrids().entrySet()) {
				operation.add(gridContainer(grid.getKey(), grid.getValue().getList()));
			}
		} else {
			operation.add(gridContainer("SFL", reqBean.getList()));
		}
		return operation;
	}

	private static Container gridContainer(String name, List<? extends Bean> rows) {
		Container grid = new Container(name);
		if (rows != null) {
			for (Bean bean : rows) {
				Row row = new Row();
				addFields(bean, row.getFields());
				grid.getRows().add(row);
			}
		}
		return grid;
	}

	/**
	 * Adds a field for each field holder property of the bean, named as the property in upper case.
	 */
	private static void addFields(Object bean, List<Field> fields) {
		for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(bean)) {
			try {
				// only field holder properties: other getters of a row (e.g. CustomBackingBean's) need fields it may lack
				Class<?> type = descriptor.getPropertyType();
				if (descriptor.getReadMethod() != null && type != null && Field.class.isAssignableFrom(type)) {
					Field value = (Field) descriptor.getReadMethod().invoke(bean);
					if (value != null) {
						fields.add(new Field(descriptor.getName().toUpperCase(), value.getValue()));
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException(descriptor.getName(), e);
			}
		}
	}
}
