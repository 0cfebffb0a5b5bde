/*
 * Exercises two generated IceGrid admin pieces without a running grid: a GetNodeInfoDirect
 * dispatched through a collocated servant, and a Callback_Admin_getNodeInfo completed by hand.
 * Both servants are dynamic proxies that resolve node names through lookup, which returns the
 * shared NODE1 for "node1" and throws NodeNotExist for anything else, so each test covers the
 * success path and the user-exception path.
 */
package IceGrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** The IceGrid admin fragments: a Direct run on a servant handed in, and a completion callback. */
public class AdminFragmentsTest {

	/**
	 * Own user exception type, so the tests can check the exact class that comes back.
	 */
	static class NodeNotExist extends Ice.UserException {
		@Override
		public String ice_name() {
			return "IceGrid::NodeNotExistException";
		}
	}

	private static final NodeInfo NODE1 = new NodeInfo();

	/** Knows only node1; any other name is a user exception. */
	private static Object lookup(String name) {
		// The literal goes first so a null name, which the second test's handler can pass, also
		// ends in NodeNotExist rather than a NullPointerException.
		if (!"node1".equals(name)) {
			throw new NodeNotExist();
		}
		return NODE1;
	}

	@Test
	public void directRunsTheOperationOnTheServantAndCarriesItsUserException() {
		Ice.Communicator communicator = Ice.Util.initialize(new Ice.InitializationData());
		try {
			Ice.ObjectAdapter adapter = communicator.createObjectAdapterWithEndpoints("Admin", "tcp -h 127.0.0.1 -p 14061");
			Ice.Identity id = new Ice.Identity("Admin", "IceGrid");
			// The handler must reach the proxy it belongs to, which exists only after
			// newProxyInstance returns, so it reads it through this one-slot array.
			Admin[] self = new Admin[1];
			// __collocDispatch runs the Direct back on this same proxy; every other call, such as
			// getNodeInfo, looks up its first argument.
			InvocationHandler servant = (p, m, args) -> m.getName().equals("__collocDispatch")
					? ((IceInternal.Direct) args[0]).run(self[0]) : lookup((String) args[0]);
			self[0] = (Admin) Proxy.newProxyInstance(Admin.class.getClassLoader(), new Class<?>[] { Admin.class }, servant);
			adapter.add(self[0], id);
			Ice.Current current = new Ice.Current();
			current.adapter = adapter;
			current.id = id;
			current.operation = "getNodeInfo";
			current.mode = Ice.OperationMode.Normal;

			NodeInfoHolder holder = new NodeInfoHolder();
			IceInternal.Direct direct = new GetNodeInfoDirect(null, current, current, holder, "node1");
			assertEquals(Ice.DispatchStatus.DispatchOK, direct.servant().__collocDispatch(direct));
			assertSame(NODE1, holder.value);

			NodeInfoHolder missing = new NodeInfoHolder();
			direct = new GetNodeInfoDirect(null, current, current, missing, "node9");
			// The unknown node gives DispatchUserException and leaves the holder empty; the
			// exception stays inside the Direct until throwUserException raises it.
			assertEquals(Ice.DispatchStatus.DispatchUserException, direct.servant().__collocDispatch(direct));
			assertNull(missing.value);
			try {
				direct.throwUserException();
				fail();
			} catch (NodeNotExist expected) {
			}
		} finally {
			communicator.destroy();
		}
	}

	@Test
	public void callbackCompletesWithTheResponseOrTheException() {
		// Every method of this proxy looks up the node of a NodeResult first argument; any other
		// argument looks up null and so throws NodeNotExist.
		AdminPrx admin = (AdminPrx) Proxy.newProxyInstance(AdminPrx.class.getClassLoader(), new Class<?>[] { AdminPrx.class },
				(p, m, args) -> lookup(((Ice.AsyncResult) args[0]) instanceof NodeResult ? ((NodeResult) args[0]).node : null));
		Object[] seen = new Object[1];
		Callback_Admin_getNodeInfo callback = new Callback_Admin_getNodeInfo() {
			@Override
			public void response(NodeInfo ret) {
				seen[0] = ret;
			}

			@Override
			public void exception(Ice.UserException ex) {
				seen[0] = ex;
			}

			@Override
			public void exception(Ice.LocalException ex) {
				seen[0] = ex;
			}
		};
		callback.__completed(new NodeResult(admin, "node1"));
		assertSame(NODE1, seen[0]);
		// "node2" is unknown, so the callback's user-exception branch records the NodeNotExist
		// instead of a response.
		callback.__completed(new NodeResult(admin, "node2"));
		assertEquals(NodeNotExist.class, seen[0].getClass());
	}

	static class NodeResult extends Ice.AsyncResult {
		final String node;

		NodeResult(Ice.ObjectPrx proxy, String node) {
			super(proxy);
			this.node = node;
		}
	}
}
