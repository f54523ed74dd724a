/*
 * Receives a loaded list of Department objects, or the Throwable from a failed load.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Department;

public interface SettlementCashCenterView extends BaseView {

    void onDepartmentLoadSuccess(List<Department> departments);

    void onDepartmentLoadError(Throwable e);
}
