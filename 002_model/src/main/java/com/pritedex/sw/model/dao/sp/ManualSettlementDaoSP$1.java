package com.pritedex.sw.model.dao.sp;

/**
 * Package-private class with no members.
 */
class ManualSettlementDaoSP$1
{
}
