/*
 * Abstract activity base whose only override passes both bundles of the persistable onCreate
 * unchanged to AppCompatActivity.
 */
package app.history;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
	{
		super.onCreate(savedInstanceState, persistentState);
	}
}
