package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IFunction;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.cms.function.MdFunction;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.Field;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.Row;
import com.md.mdcms.model.State;
import com.md.mdcms.model.StringField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The screen cycle: a screen manager is built from the host's last reply for the user's job, its buttons and row
 * clicks send a request code to the host, and the reply names the next screen.
 */
public abstract class BaseBackingBean implements IBackingBean, Serializable {

	protected static final Logger LOG = LogManager.getLogger(BaseBackingBean.class);
	private static final long serialVersionUID = 1L;

	protected Operation responseOperation;
	protected Map<String, IBackingBean> grids;
	protected String clickedButton;
	protected long startTime;

	private List<? extends Bean> list;
	private List<SelectItem> buttons = new ArrayList<SelectItem>();
	private State requestState;
	private int selectionInt = -1;
	private String rowFocus;
	private boolean multiGrid;
	private int scrollToY;

	/**
	 * The screen starts from the last reply stored for the user's job. It falls back to an empty
	 * Operation, so responseOperation is never null.
	 */
	public BaseBackingBean() {
		String jobNumber = getJobNumber();
		responseOperation = jobNumber == null ? null : GlobalBackingBeanManager.getInstance().getHelperOperation().get(jobNumber);
		if (responseOperation == null) {
			responseOperation = new Operation();
		}
	}

	/**
	 * A user counts as signed on while the user bean holds a job number.
	 */
	public boolean loginCheckSuccessful() {
		return getJobNumber() != null;
	}

	public void gotoLogin() {
		redirect("login");
	}

	/**
	 * Fills the field holders from the reply's SCREEN, the rows from its grid (SFL, or each grid of grids) and the
	 * buttons.
	 */
	public void create() {
		Container screen = responseOperation.getContainer("SCREEN");
		if (screen != null) {
			fill(this, screen.getFields());
		}
		// In a multi-grid screen, grids must be set. Each grid manager shares this reply and reads
		// the container named by its map key.
		if (multiGrid) {
			for (Map.Entry<String, IBackingBean> grid : grids.entrySet()) {
				BaseBackingBean gridManager = (BaseBackingBean) grid.getValue();
				gridManager.responseOperation = responseOperation;
				gridManager.fillList(responseOperation.getContainer(grid.getKey()));
			}
		} else {
			fillList(responseOperation.getContainer("SFL"));
		}
		Container buttonContainer = responseOperation.getContainer("BUTTONS");
		if (buttonContainer != null) {
			// The default "" splits into [""], so only a button with an empty id is hidden.
			// Returning "F3,F12" hides buttons F3 and F12.
			List<String> notToRender = Arrays.asList(getButtonsnottorender().split(","));
			for (Field button : buttonContainer.getFields()) {
				if (!notToRender.contains(button.getId())) {
					// Buttons are appended and never cleared, so create must run only once per
					// bean.
					buttons.add(new SelectItem(button.getId(), button.getLabel()));
				}
			}
		}
	}

	/**
	 * Hook run when the bean's data is generated.
	 */
	public void whileGenerateBeanInit() {
	}

	private void fillList(Container grid) {
		List<Bean> rows = new ArrayList<Bean>();
		if (grid != null) {
			Class<?> rowClass;
			try {
				// The row class is derived from the manager's name, e.g.
				// com.md.mdcms.cms.backingbean.RW0911BackingBeanManager gives
				// com.md.mdcms.cms.bean.RW0911BackingBean. If no such class exists, the rows are
				// plain Bean objects.
				rowClass = Class.forName(getClass().getName().replace(".backingbean.", ".bean.")
						.replace("BackingBeanManager", "BackingBean"));
			} catch (ClassNotFoundException e) {
				rowClass = Bean.class;
			}
			for (Row row : grid.getRows()) {
				try {
					Bean bean = (Bean) rowClass.getDeclaredConstructor().newInstance();
					// The row number is the count of rows built so far. A row that fails is
					// skipped and does not use up a number.
					bean.setRownr(rows.size());
					fill(bean, row.getFields());
					rows.add(bean);
				} catch (Exception e) {
					LOG.error("row of " + rowClass + " not built", e);
				}
			}
		}
		// The list is replaced even when the grid is missing, in which case it becomes empty.
		list = rows;
	}

	/**
	 * Sets each field holder property of the bean named like a host field (lower case) to a holder of the field.
	 */
	private static void fill(Object bean, List<Field> fields) {
		for (Field field : fields) {
			// The property is the host field name in lower case, e.g. MDSTS fills the property
			// mdsts.
			String property = field.getId().toLowerCase();
			try {
				if (bean instanceof Bean) {
					((Bean) bean).getFields().put(field.getId(), field);
				}
				// Fields without a writable property of a Field type are skipped here. A Bean
				// still keeps them by host name.
				if (PropertyUtils.isWriteable(bean, property)) {
					Class<?> type = PropertyUtils.getPropertyType(bean, property);
					if (Field.class.isAssignableFrom(type)) {
						// A fresh holder of the property's declared type is filled by copy, so
						// that type needs a no-argument constructor.
						Field holder = (Field) type.getDeclaredConstructor().newInstance();
						holder.copy(field);
						PropertyUtils.setProperty(bean, property, holder);
					}
				}
			} catch (Exception e) {
				// A field that fails is logged, and the remaining fields are still filled.
				LOG.error("field " + field.getId() + " not set", e);
			}
		}
	}

	public String btnPress(String requestCode) {
		setNewRequestCode(requestCode);
		return handleFunction();
	}

	/**
	 * @return the next screen after the button whose request code is clickedButton
	 */
	public String btnPress() {
		return btnPress(clickedButton);
	}

	public String browse() {
		return btnPress();
	}

	public String linklistBtnPress() {
		return btnPress();
	}

	public String linkBtnPress() {
		return btnPress();
	}

	public String btnbtnPress() {
		return btnPress();
	}

	public void setNewRequestCode(String requestCode) {
		// The request starts from the state of the reply, with the pressed button's request code.
		requestState = getResponseState();
		requestState.setRequestCode(requestCode);
	}

	/**
	 * Sends the request built from this bean to the host and keeps the reply for the next screen.
	 * 
	 * @return the id of the next screen, null to stay when the host failed
	 */
	public String handleFunction() {
		startTime = System.currentTimeMillis();
		IFunction function = new MdFunction();
		function.setReqBean(this);
		Operation response = ApplicationHelper.getUserBean().runOperation(function.prepareRequestOperation());
		LOG.debug(getClass().getSimpleName() + " " + requestState.getRequestCode() + " in "
				+ (System.currentTimeMillis() - startTime) + " ms");
		// The state is cleared so the next request starts again from the reply's state.
		requestState = null;
		// On failure the stored reply stays as it is, and null keeps the current page.
		if (response == null || response.getScreenName().length() == 0) {
			return null;
		}
		// The reply is stored under the job so the next screen's manager is built from it.
		GlobalBackingBeanManager.getInstance().getHelperOperation().put(getJobNumber(), response);
		return response.getScreenName();
	}

	/**
	 * Sends the browser to the page of the outcome; "logoff" leads to the login page.
	 */
	public void redirect(String outcome) {
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext external = context.getExternalContext();
		try {
			// Example: outcome "RW0911" goes to <context>/pages/RW0911.jsf, and "logoff" goes to
			// <context>/pages/login.jsf.
			external.redirect(external.getRequestContextPath() + "/pages/" + ("logoff".equals(outcome) ? "login" : outcome)
					+ ".jsf");
			// This stops JSF from rendering the current view after the redirect.
			context.responseComplete();
		} catch (Exception e) {
			LOG.error("redirect to " + outcome + " failed", e);
		}
	}

	public String logoff() {
		return ApplicationHelper.getUserBean().logoff();
	}

	public String close() {
		return logoff();
	}

	/**
	 * @return the request codes of the buttons the page places itself, comma separated
	 */
	public String getButtonsnottorender() {
		// Subclasses return the request codes of buttons the page places itself. The default
		// renders every button in the bar.
		return "";
	}

	/**
	 * @return the buttons of the screen (request code and label) for the common button bar
	 */
	public List<SelectItem> getButtons() {
		return buttons;
	}

	public String getJobNumber() {
		return ApplicationHelper.getUserBean().getJobNumber();
	}

	public State getResponseState() {
		return responseOperation.getState();
	}

	public State getRequestState() {
		if (requestState == null) {
			requestState = getResponseState();
		}
		// The selection is set on every read. -1 means no row and is sent as "", while row 3 is
		// sent as "3".
		requestState.setSelection(selectionInt < 0 ? "" : String.valueOf(selectionInt));
		return requestState;
	}

	public void setRequestState(State requestState) {
		this.requestState = requestState;
	}

	@Override
	public List<? extends Bean> getList() {
		return list;
	}

	public void setList(List<? extends Bean> list) {
		this.list = list;
	}

	public Map<String, IBackingBean> getGrids() {
		return grids;
	}

	public boolean isMultiGrid() {
		return multiGrid;
	}

	public void setMultiGrid(boolean multiGrid) {
		this.multiGrid = multiGrid;
	}

	public int getSelectionInt() {
		return selectionInt;
	}

	public void setSelectionInt(int selectionInt) {
		this.selectionInt = selectionInt;
	}

	public String getRowFocus() {
		return rowFocus;
	}

	public void setRowFocus(String rowFocus) {
		this.rowFocus = rowFocus;
	}

	public int getScrollToY() {
		return scrollToY;
	}

	public void setScrollToY(int scrollToY) {
		this.scrollToY = scrollToY;
	}

	public String getClickedButton() {
		return clickedButton;
	}

	public void setClickedButton(String clickedButton) {
		this.clickedButton = clickedButton;
	}

	public Operation getResponseOperation() {
		return responseOperation;
	}

	@Override
	public StringField getMdproj() {
		return null;
	}

	@Override
	public Object getMdtask() {
		return null;
	}

	@Override
	public Object getMdstsk() {
		return null;
	}

	@Override
	public IBackingBean getRw0912BackingBeanManager() {
		return null;
	}

	@Override
	public IBackingBean getRwcboxBackingBeanManager() {
		return null;
	}

	@Override
	public void setParentBackingBeanManager(IBackingBean parentBackingBeanManager) {
	}
}
