// Stand-in for Play Core HSDP service internals (renamed package client).
package client;

import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import config.ConnectionInfo;

public class ServiceConnectionManager {
    public ConnectionInfo connectionInfo;
    public IInterface service;
    public CopyOnWriteArrayList listeners;
    public IBinder.DeathRecipient deathRecipient;
    public boolean binding;
    public ArrayList pendingTasks;
}
