/*
 * A callback contract for a tapped progress node, given the bar, that node's task and its index.
 */
package com.obnonex.community.widget.taskprogress;

import com.obnonex.community.manager.data.deprecated.IActiveWeekTaskData;

public interface TaskLiftOnClick {
  void onClick(TaskProgressBar progressBar,IActiveWeekTaskData tasks,int index);
}
