/*
 * Reads BisRepository against ecmcc.db, which is copied fresh from the raw resources before each
 * test, and checks three things: the children of one parent in sort order, a lookup by code, and
 * the three type groups.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvovia.sd.mobileclient.ScreenTestSupport;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business catalogue read from the shipped ecmcc.db. */
@RunWith(RobolectricTestRunner.class)
public class BisRepositoryTest {

    @Before
    public void installShippedDb() throws Exception {
        // Clears the DatabaseManager statics and overwrites the file, so each test reads the
        // unchanged shipped data.
        ScreenTestSupport.installShippedDb();
    }

    /**
     * Maps entities to their codes, so that an order can be compared as one list string.
     */
    private static List<String> codes(List<BusinessEntity> list) {
        List<String> codes = new ArrayList<String>();
        for (BusinessEntity b : list) codes.add(b.getCode());
        return codes;
    }

    @Test
    public void childrenOfAParentComeInSortOrder() {
        assertEquals("[YFF4G18, HFF4G18, YFF4G38, HFF4G38]",
                codes(BisRepository.getInstance().findSortedBisByFbfid(1)).toString());
    }

    @Test
    public void businessByCode() {
        // The code is passed with spaces around it and the entry is still found; an unknown code
        // gives null.
        BusinessEntity bis = BisRepository.getInstance().findBisBySid(" ZZMW ");
        assertEquals("手机报", bis.getName());
        assertEquals("simpleOne", bis.getType());
        assertNull(BisRepository.getInstance().findBisBySid("NONE"));
    }

    @Test
    public void typeGroupsHoldUsableTopLevelBusinessesOfEachListedType() {
        List<List<BusinessEntity>> groups = BisRepository.getInstance().findBisTypeGroups();
        assertEquals("[4GSL, 4GFX, SWTC]", codes(groups.get(0)).toString());
        assertEquals("[LLB, SWTC, LLDJB]", codes(groups.get(1)).toString());
        assertEquals("[ZZMW, QQW, JFSC]", codes(groups.get(2)).toString());
    }
}
