/*
 * Shows modal AlertDialogs on the given Context. One method shows a fixed two-button prompt; the
 * other shows a one-button dialog with the caller's title and message. Each method builds, creates
 * and shows its dialog straight away. The button handlers only write log lines and start no other
 * action.
 */
package com.bellefen.funnyad.DfTool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bellefen.funnyad.R;

public class DfAlert {
	/**
	 * 两个按钮
	 * */
	public static void alertTwoButton(Context context){
        Dialog alertDialog = new AlertDialog.Builder( context ).
                setTitle( "提示" ).
                setMessage( "您的位置没有开启" ).
                setIcon( R.drawable.ic_launcher ).
                setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes one line at each of four levels; at DfToolLog's default threshold
                        // of 10, all four appear.
                        DfToolLog.debug( "debug" );
                        DfToolLog.info( "info" );
                        DfToolLog.warning( "warning" );
                        DfToolLog.error( "error" );
                    }
                } ).

                setNegativeButton( "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                DfToolLog.debug( "debug" );
                            }
                        }
                ).
                create();
        alertDialog.show();

    }

	/*!
	 * 一个按钮
	 * */
    public static void alertOneButton(Context context,String title,String message){
    	DfToolLog.debug( context.toString() );
        Dialog alertDialog = new AlertDialog.Builder( context ).
                setTitle( title ).
                setMessage( message ).
                setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DfToolLog.debug( "press confirm button" );
                    }
                } ).
                create();
        alertDialog.show();
    }
}
