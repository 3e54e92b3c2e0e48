/*
 * Defines a cross-process user service with three calls that return ints: save user info, read the
 * login state and read user info. Stub is the service side and turns each incoming transaction
 * code into a call on the implementation. Proxy is the client side; it packs the arguments into a
 * Parcel and sends them through the remote binder. Both sides must agree on DESCRIPTOR, on
 * transaction codes 1 to 3 and on the order of fields, because Parcel data is read back strictly
 * in the order it was written.
 */
package com.bridetra.userservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDKUserService extends IInterface {

	public int saveUserInfo(String userName, String player) throws RemoteException;

	public int getLoginState() throws RemoteException;

	public int getUserInfo(int infoType, String player) throws RemoteException;

	public static abstract class Stub extends Binder implements IDKUserService {
		/**
		 * Each proxy request starts with this token through writeInterfaceToken, and the stub
		 * checks it with enforceInterface before it reads any arguments.
		 */
		private static final String DESCRIPTOR = "com.bridetra.game.helper.ex.uservice.IDKUserService";

		/**
		 * Cast an IBinder object into an IDKUserService interface, generating a
		 * proxy if needed.
		 */
		public static IDKUserService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			// A binder from the same process returns the local object directly, avoiding
			// parceling; otherwise calls go through Proxy.
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			if ((iInterface != null) && (iInterface instanceof IDKUserService)) {
				return (IDKUserService) iInterface;
			}else{
				return new Proxy(binder);
			}
		}


		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			switch (code) {
			case INTERFACE_TRANSACTION:
				// Answers a client that asks which interface this binder implements.
				reply.writeString(DESCRIPTOR);
				return true;
			case 1:
				// Fields are read in the same order Proxy writes them: userName, then player.
				data.enforceInterface(DESCRIPTOR);
				String username = data.readString();
				String playerid = data.readString();
				
				int result = this.saveUserInfo(username, playerid);
				// writeNoException must come before the result, because the proxy calls
				// readException before readInt.
				reply.writeNoException();
				reply.writeInt(result);
				break;
			case 2:
				data.enforceInterface(DESCRIPTOR);
				int result2 = this.getLoginState();
				reply.writeNoException();
				reply.writeInt(result2);
				break;
			case 3:
				data.enforceInterface(DESCRIPTOR);
				// Reads the int before the string, matching getUserInfo in Proxy.
				int argInfo = data.readInt();
				String playerId = data.readString();
				
				int result3 = this.getUserInfo(argInfo, playerId);
				reply.writeNoException();
				reply.writeInt(result3);
				break;
			default:
				// Codes other than 1 to 3 fall back to Binder's own handling.
				return super.onTransact(code, data, reply, flags);
			}
			// The break paths end here and report the transaction as handled.
			return true;
		}
		
		static class Proxy implements IDKUserService  {
			
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}
			
			@Override
			public int getLoginState() throws RemoteException {
				// Parcels come from a pool through obtain and go back through recycle in the
				// finally block, so they are returned even when transact or readException throws.
				android.os.Parcel _data =
		                android.os.Parcel.obtain();
		        android.os.Parcel _reply =
		                android.os.Parcel.obtain();
		        int _result;
		        try {
		            _data.writeInterfaceToken(DESCRIPTOR);
		            // Code 2 matches the getLoginState case in onTransact. Flags 0 makes this a
		            // blocking call that waits for the reply.
		            remote.transact(2, _data, _reply, 0);
		            _reply.readException();
		            _result = _reply.readInt();
		        }
		        finally {
		            _reply.recycle();
		            _data.recycle();
		        }
		        return _result;
			}

			@Override
			public int getUserInfo(int infoType, String player)
					throws RemoteException {
				android.os.Parcel _data =
		                android.os.Parcel.obtain();
		        android.os.Parcel _reply =
		                android.os.Parcel.obtain();
		        int _result;
		        try {
		            _data.writeInterfaceToken(DESCRIPTOR);
		            // infoType is written before player to match the read order in case 3 of
		            // onTransact.
		            _data.writeInt(infoType);
		            _data.writeString(player);
		            remote.transact(3, _data, _reply, 0);
		            _reply.readException();
		            _result = _reply.readInt();
		        }
		        finally {
		            _reply.recycle();
		            _data.recycle();
		        }
		        return _result;
			}

			@Override
			public int saveUserInfo(String userName, String player)
					throws RemoteException {
				android.os.Parcel _data =
		                android.os.Parcel.obtain();
		        android.os.Parcel _reply =
		                android.os.Parcel.obtain();
		        int _result;
		        try {
		            _data.writeInterfaceToken(DESCRIPTOR);
		            _data.writeString(userName);
		            _data.writeString(player);
		            // Code 1 maps to saveUserInfo in onTransact, which reads userName and then
		            // player.
		            remote.transact(1, _data, _reply, 0);
		            _reply.readException();
		            _result = _reply.readInt();
		        }
		        finally {
		            _reply.recycle();
		            _data.recycle();
		        }
		        return _result;
			}

			@Override
			public IBinder asBinder() {
				// Returns the remote binder, so the proxy can be passed on or compared by its
				// binder.
				return remote;
			}

		}
		
	}
}
