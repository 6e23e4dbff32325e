package com.garbetix.LumnKey;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wifi 管理界面
 * 1、显示当前的wifi
 * 2、显示注册的wifi
 * 3、系统配置文件： /data/com.garbetix.LumnKey/SystemConfig.txt
 * 					每行记录一个WifiSSID
 */
public class WifiList extends Activity implements AdapterView.OnItemClickListener {
	/** Tag */
    public static final String TAG = "WifiList";
    public static final String _defaultPath   = "/data/com.garbetix.LumnKey/";
    public static final String _defaulFileName   = "SystemConfig.txt";
    
    /** ListView */
    private ListView listViewConnectedWifi = null;
    private ListView listViewDesignatedWifi = null;
    /** button
     * 1、btn_Add_Wifi
     * 2、btn_Remove_Wifi
     * 3、btn_Cancel*/
    private Button Btn_Add_WiFi =null;
    private Button Btn_Remove_Wifi=null;
    private Button Btn_Cancel=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        //set title bar
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        setContentView(R.layout.wifi_list);
        //window config
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.gravity=Gravity.TOP;
        // With gravity TOP, y is an offset of 200 from the top edge of the screen.
        params.y=200;

        // list view 1  wifi list
        List<Map<String, Object>> dataSource = getCurrentWifiListData();
        listViewConnectedWifi=(ListView)findViewById(R.id.lv_id_CurrentWifi);
        listViewConnectedWifi.setAdapter(new MyListViewAdapter(WifiList.this, dataSource));
        listViewConnectedWifi.setOnItemClickListener(this);
        
        // listview 2  Designated Wifi List
        dataSource = getDesignatedWifiListData();
        listViewDesignatedWifi=(ListView)findViewById(R.id.lv_id_DesignatedWifi);
        listViewDesignatedWifi.setAdapter(new MyListViewAdapter(WifiList.this, dataSource));
        listViewDesignatedWifi.setOnItemClickListener(this);
        
        // Button
        Btn_Add_WiFi     = (Button)findViewById(R.id.btn_Add_Wifi);
        Btn_Remove_Wifi  = (Button)findViewById(R.id.btn_Remove_Wifi);
        Btn_Cancel       = (Button)findViewById(R.id.btn_Cancel);
        // Register cards relative button click events
        
        this.Btn_Add_WiFi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strCurrentWifi = getConnectedSSIDInfoStr();
				// The sentinel is never stored, so "Not Found" cannot become a designated SSID.
				if(!strCurrentWifi.equals("Not Found"))
				{
					WriteTextFile(_defaulFileName,strCurrentWifi);
					
					 // A new adapter is built from the file after writing, so the list reflects
					 // what is actually stored on disk.
					 List<Map<String, Object>> dataSource = getDesignatedWifiListData();
					 listViewDesignatedWifi.setAdapter(new MyListViewAdapter(WifiList.this, dataSource));
				}
				return;
			}
        });
        
        this.Btn_Remove_Wifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClearTextFile(_defaulFileName);
				
				// The list is rebuilt after clearing. The file is now empty, so the placeholder
				// row is shown.
				List<Map<String, Object>> dataSource = getDesignatedWifiListData();
				listViewDesignatedWifi.setAdapter(new MyListViewAdapter(WifiList.this, dataSource));
				return;
			}
        });
        
        this.Btn_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				return;
			}
        });
	}
	
	/**
	 *  get current connect ssid
	 */
	private String getConnectedSSIDInfoStr()
	{
		// "Not Found" is the sentinel for "no connected wifi". The add button and
		// getCurrentWifiListData compare against this exact text, so all three must change
		// together.
		String strSSIDInfo = "Not Found";
		
		try
		{
			
			WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			
			// An SSID is read only when wifi is enabled and the wifi network reports connected. In
			// every other case the sentinel is returned.
			if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
			{
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(wifiNetworkInfo.isConnected())
				{
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					
					Log.d("wifiInfo",wifiInfo.toString());
					
					Log.d("SSID",wifiInfo.getSSID());
					
					strSSIDInfo = wifiInfo.getSSID();
					// getSSID wraps names that decode as UTF-8 in double quotes. The quotes are
					// stripped so the stored text and the list show the bare name.
					strSSIDInfo = strSSIDInfo.replace("\"","");
					
					return strSSIDInfo;
				}
			}
		}
        catch (UnsatisfiedLinkError e) {
           // Ignore
         }		
		return strSSIDInfo;
	}

    /**
	 * Execute check whether the file exists, if not, create a file
	 * @return file exists or success to create file, return true, otherwise return false
	 * @param sFileName: file name
	 */
	public static boolean fileIsExists(String sFileName){ 
		System.out.println("Check File Exist, if not, Create file");

		File file; 
		try { 
			File path = Environment.getDataDirectory();//get data path 
			// File(parent, child) joins the data directory with the full relative path. For
			// example, "/data" plus "/data/com.garbetix.LumnKey/SystemConfig.txt" gives
			// "/data/data/com.garbetix.LumnKey/SystemConfig.txt". The same path is rebuilt in every
			// file method and must stay identical in all of them.
			file = new File(path,_defaultPath + sFileName); 
			FileWriter fw = new FileWriter(file, true); //true - indicates that the data is added to the end of the file 
			BufferedWriter bw = new BufferedWriter(fw); 

			//data write to the buffer 
			bw.write(""); 
			bw.flush(); 
			bw.close(); 
		}catch(FileNotFoundException e){ 
            //If a file does not exist
			System.out.println(sFileName+": No Such File"); 
			return false; 
		} catch (IOException e) { 
			System.out.println("write file error:"+e); 
			return false; 
		}

		return true; 
	}    
    
	/**
	 * Execute write a string to the specified document
	 * @param sWriteString write string
	 * @param sFileName: file name
	 */
	public static boolean WriteTextFile(String sFileName,String sWriteString) { 
		System.out.println("WriteTextLine : start");
		
		//Read current data, judge whether or not test new datas
		String[] sReadTexts = ReadTextFile(sFileName);
		
		String strNewList = "";
		//If the data is empty, directly created documents, in the new data
		System.out.println("WriteTextLine : Process new data");
		if(sReadTexts.length == 0)
		{
			// Entries are stored one per line with a "\r\n" terminator, matching the separator
			// ReadTextFile splits on.
			strNewList = sWriteString+"\r\n";
		}else{ // data contains
			
			// current data
			strNewList = "";
			for (int i = 0; i < sReadTexts.length; i++) {
				if(sReadTexts[i].length()>0)
				{
					strNewList += sReadTexts[i] + "\r\n";
				}
			}
			
			//determine data exists (a whole line, not a part of one)
			if(("\r\n" + strNewList).contains("\r\n" + sWriteString + "\r\n"))
			{
				System.out.println("WriteTextLine : data already exit");
				return true;
			}
			
			// add new data (file is opened in append mode)
			strNewList = sWriteString+"\r\n";
		}
		
		System.out.println("WriteTextLine :  new data list");
		System.out.println(strNewList);
		
		try { 
			File path = Environment.getDataDirectory();//get data path 
			File file = new File(path,_defaultPath + sFileName); 
			FileWriter fw = new FileWriter(file, true); //true - indicates that the data is added to the end of the file 
			BufferedWriter bw = new BufferedWriter(fw); 

			//data write to the buffer 
			bw.write(strNewList);

			//brush to the disk 
			bw.flush(); 
			bw.close(); 
			System.out.println(strNewList);
			System.out.println(sFileName + ": write file complete");
			return true;
		}catch(FileNotFoundException e){ 
			System.out.println("open file error:"+e); 
			return false; 
		} catch (IOException e) { 
			System.out.println("write file error:"+e); 
			return false; 
		} 
	}

	/**
	 * Open and read the text file back, and the string array
	 * @param sFileName file name
	 * @return file content array
	 */
	public static String[]  ReadTextFile(String sFileName) { 
		String[] sReadData=null;
		String temp = "";

		System.out.println(sFileName + "Read Text File All Start");
		// The existence check opens the file in append mode and writes nothing, so a missing file
		// is created empty and existing entries are kept. If that open fails, this method returns
		// null instead of an array.
		if(!fileIsExists(sFileName)) return null; 

		try { 
			File path = Environment.getDataDirectory();//get data path 
			File file = new File(path,_defaultPath + sFileName); 
			FileReader fr = new FileReader(file); 
			BufferedReader br = new BufferedReader(fr); 

			//read data
			String a; 
			while((a=br.readLine())!=null) { 
				if(a.length()>0)
				{
					temp += a + "\r\n"; 
				}
			} 
			br.close(); 

			// Empty lines were already dropped, so each element is one stored SSID. For an empty
			// file, temp stays "" and the split yields a single empty string, not an empty array.
			// That is why callers skip zero-length entries.
			sReadData = temp.split("\r\n");
			for (int i = 0; i < sReadData.length; i++) {
				System.out.println(sReadData[i]);
			}

		}catch(Exception ee) { 
			ee.printStackTrace(); 
		} 

		return sReadData; 
	}

	/**
	 * Clear the contents to the text file
	 */
	public static Boolean ClearTextFile(String sFileName){ 
		System.out.println(sFileName + ": Clear TextFile Start");
		try { 
			File path = Environment.getDataDirectory();//get data path 
			File file = new File(path,_defaultPath + sFileName); 
			// Opening with append set to false truncates the file to zero length. Every designated
			// SSID is removed, not just one.
			FileWriter fw = new FileWriter(file, false); //false - overwrites the existing content 
			BufferedWriter bw = new BufferedWriter(fw); 

			//write to the buffer 
			bw.write(""); 
			bw.flush(); 
			bw.close(); 

			System.out.println(sFileName + ": Clear file complete");
		}catch(FileNotFoundException e){ 
			System.out.println("open file error:"+e);
			return false;
		} catch (IOException e) { 
			System.out.println("clear file error:"+e); 
			return false;
		} 

		return true;
	}

	public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
    protected void onDestroy(){
    	super.onDestroy();
    }
	@Override
    protected void onPause() {
        super.onPause();
	}
    /**
     * Build the list data for the currently connected wifi
     */
    public List<Map<String, Object>> getCurrentWifiListData(){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        
        Map<String, Object> itemMap = new HashMap<String, Object>();
        String strCurrentWifi = this.getConnectedSSIDInfoStr();
        // Both branches add exactly one row. Only the Status text differs, empty for the sentinel
        // and "Connected" otherwise.
        if(strCurrentWifi.equals("Not Found"))
        {
	        itemMap.put("Head", "");
	        itemMap.put("Title", "");
	        itemMap.put("Detail", strCurrentWifi);
	        itemMap.put("Status", "");
	        list.add(itemMap);
        }else{
	        itemMap.put("Head", "");
	        itemMap.put("Title", "");
	        itemMap.put("Detail", strCurrentWifi);
	        itemMap.put("Status", "Connected");
	        list.add(itemMap);
        }

        return list;
    }
    
    public List<Map<String, Object>> getDesignatedWifiListData(){
         List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        
        //read data
        String[] sReadData = ReadTextFile(_defaulFileName);
        Boolean bInit = true;
        // A null result means the file could not be created or opened. It falls through to the
        // placeholder row.
        if(sReadData != null)
        {
	   		for (int i = 0; i < sReadData.length; i++) {
	   			if(sReadData[i].length()>0)
	   			{
			           Map<String, Object> itemMap = new HashMap<String, Object>();
			           // The label uses the raw array index, so numbering starts at 0 and can skip
			           // values where empty entries were dropped.
			           itemMap.put("Head", "WifiList-"+i+":");
			           itemMap.put("Title", "");
			           itemMap.put("Detail", "");
			           itemMap.put("Status", sReadData[i]);
			           list.add(itemMap);
			           bInit = false;
	   			}
	   		}
        }
        
        
        // bInit stays true when no non-empty SSID was found. In that case a single "Not Found" row
        // is added, so the list is never empty.
        if(bInit == true)
        {
           Map<String, Object> itemMap = new HashMap<String, Object>();
           itemMap.put("Head", "Not Found");
           itemMap.put("Title", "");
           itemMap.put("Detail", "");
           itemMap.put("Status", "");
           list.add(itemMap);
        }
        return list;
    }
    
    
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Clicks on either list are only logged and change no state.
        Log.e("整体item----->", position+"");
        
    }
}
