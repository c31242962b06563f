package app.history;

import android.os.Bundle;
import android.os.PersistableBundle;

public abstract class BaseActivity extends d.b_2
{
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
	{
		super.onCreate(savedInstanceState, persistentState);
	}
}
