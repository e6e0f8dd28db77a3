/*
 * Checks how RankPanel.submitNickname counts a nickname's width and what it hands to the
 * statistics service. setUp turns on network mode and installs a dynamic proxy as the static
 * statistics service; the proxy records each onChangeName argument in sentNames. tearDown puts
 * both static fields back, so later tests do not inherit them.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;

/**
 * A nickname may take 10 columns, a Chinese character counting as two; spaces become commas.
 */
public class RankPanelTest {

	/**
	 * Only the proxy's onChangeName branch adds to this list. JUnit makes a new test instance per
	 * test, so each test starts with an empty list.
	 */
	private final List<String> sentNames = new ArrayList<>();

	@Before
	public void setUp() {
		JalneTorGame.isNetwork = true;
		JalneTorGame.statisticsService = (IStatisticsService) Proxy.newProxyInstance(
				IStatisticsService.class.getClassLoader(), new Class<?>[] { IStatisticsService.class },
				(proxy, method, args) -> {
					if (method.getName().equals("onChangeName")) {
						sentNames.add((String) args[0]);
					}
					// Any other service call is ignored and answers null.
					return null;
				});
	}

	@After
	public void tearDown() {
		JalneTorGame.isNetwork = false;
		JalneTorGame.statisticsService = null;
	}

	@Test
	public void chineseCharactersCountTwoColumns() {
		RankPanel panel = new RankPanel();
		panel.submitNickname("ab\u4e2d\u6587\u4e2d\u6587");
		// "ab" takes two columns and the four Chinese characters take two each: 2 + 4 × 2 = 10,
		// exactly the limit, so the name is sent unchanged.
		assertEquals(10, panel.nameInputLength);
		assertEquals(1, sentNames.size());
		assertEquals("ab\u4e2d\u6587\u4e2d\u6587", sentNames.get(0));
	}

	@Test
	public void spacesAreSentAsCommas() {
		RankPanel panel = new RankPanel();
		panel.submitNickname("a b");
		// a, the space and b take one column each, giving 3; only the sent copy has the space
		// turned into a comma.
		assertEquals(3, panel.nameInputLength);
		assertEquals("a,b", sentNames.get(0));
	}
}
