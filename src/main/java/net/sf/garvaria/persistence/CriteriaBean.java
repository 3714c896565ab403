package net.sf.garvaria.persistence;

import java.util.List;

import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.util.bean.PropertyNamesEnumerator;

/**
 * A data objects wrapping the criteria values for some query to be performed under the DAO.
 * 
 */
public interface CriteriaBean< P extends Enum< ? > > extends PropertyNamesEnumerator {

	/**
	 * Returns the information on the master object criteria. This is intended to form filtering criteria on a
	 * connected master object.
	 */
	Iterable< MasterPkCriterion > getMasterPkCriteria();

	/**
	 * Returns the sort criteria to apply during the retrieval.
	 */
	List< ? extends PropertySort< P >> getSortCriteria_();
}
