/*
 * Shows the header fields of one record and a folding-cell list of its listOutShip entries. The
 * Add button opens Frag_FenLiu_Info for the whole record. Tapping an entry toggles its cell and
 * opens Frag_FenLiu_ShowInfo for the matching raw JSON entry. The record is held in m_JsonObj and
 * is also serialized into the arguments. This lets an instance recreated through the no-argument
 * constructor parse it back in onCreate, before onCreateView and onActivityCreated read it.
 */
package com.garnevio.ses.module.transit.hxsystem.module.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.R;
import com.garnevio.ses.module.transit.hxsystem.module.adapter.FenLiuList_FoldingCellListAdpter;
import com.garnevio.ses.module.transit.hxsystem.module.adapter.FenLiuList_Item;
import com.garnevio.ses.module.transit.hxsystem.module.control.foldingcell.FoldingCell;

import java.util.ArrayList;

public class Frag_FenLiu_List extends Fragment {
    /**
     * Source record for every view and list item. It is set by the one-argument constructor or
     * restored from the arguments in onCreate.
     */
    JSONObject m_JsonObj;
    public Frag_FenLiu_List(){
    }
    /**
     * Keeps the object in the field for immediate use and also stores it as a JSON string in the
     * arguments, so a copy recreated through the no-argument constructor can rebuild it.
     */
    public Frag_FenLiu_List(JSONObject jsonObj){
        m_JsonObj=jsonObj;
        Bundle args=new Bundle();
        args.putString("json",JSONObject.toJSONString(jsonObj));
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only after recreation, when the record must be reparsed from the json argument
        // before onCreateView reads it.
        if (m_JsonObj == null) {
            m_JsonObj = JSONObject.parseObject(getArguments().getString("json"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.frag_hx_fenliu_list, container, false);
        TextView txtView_ShipName=view.findViewById(R.id.lb_hx_ShipName);
        txtView_ShipName.setText(m_JsonObj.getString("shipName"));
        TextView txtView_CargoName=view.findViewById(R.id.lbTxt_hx_CargoName);
        txtView_CargoName.setText(m_JsonObj.getString("cargoName"));
        TextView txtView_VoyageNumber=view.findViewById(R.id.lbTxt_hx_VoyageNumber);
        txtView_VoyageNumber.setText(m_JsonObj.getString("voyageNumber"));
        TextView txtView_Volume=view.findViewById(R.id.lbTxt_hx_Volume);
        // Shows volume, inventory and estimateInventory joined by spaced slashes, e.g. 120, 80 and
        // 40 give "120  /  80  /  40".
        txtView_Volume.setText(m_JsonObj.getBigDecimal("volume").toString()+"  /  "+m_JsonObj.getBigDecimal("inventory").toString()+"  /  "+m_JsonObj.getBigDecimal("estimateInventory").toString());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView)getActivity().findViewById(R.id.btn_Add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft=getActivity().getSupportFragmentManager().beginTransaction();
                // Opens Frag_FenLiu_Info with the whole record and the arguments 1 and 2, whereas
                // Frag_FenLiu_Info_Search opens it with 1 and 1.
                ft.replace(R.id.MainActivity_FrameLayout,new Frag_FenLiu_Info(1,2,m_JsonObj,null));
                ft.commit();
            }
        });
        final ListView mainListView = (ListView) getActivity().findViewById( R.id.mainListView );
        // The adapter's items are built from the listOutShip array, the same array that is
        // searched on item click.
        final ArrayList< FenLiuList_Item > itemList = FenLiuList_Item.getTestingList(m_JsonObj.getJSONArray("listOutShip"));
        final FenLiuList_FoldingCellListAdpter adapter = new FenLiuList_FoldingCellListAdpter( getActivity(), itemList );

        // default request button does nothing
        adapter.setDefaultRequestBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mainListView.setAdapter( adapter );

        // set on click event listener to list view
        mainListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // toggle clicked cell state
                ((FoldingCell) view).toggle( false );
                // register in adapter that state for selected cell is toggled
                adapter.registerToggle( pos );
                //获取当前对象的实体对象
                FenLiuList_Item item = adapter.getItem(pos);
                // The clicked item is matched back to its raw entry by verifyId, so
                // Frag_FenLiu_ShowInfo receives that entry's full JSON along with the parent
                // record. The first match wins; with no match the cell still toggles but nothing
                // opens.
                JSONArray jsonArray=m_JsonObj.getJSONArray("listOutShip");
                for(int i=0;i<jsonArray.size();i++){
                    JSONObject jsonObj=jsonArray.getJSONObject(i);

                    String sId=jsonObj.getString("verifyId");
                    if(sId.equals(item.getVerifyId())){
                        //找到了该分流对象，进行详细的分流界面
                        FragmentTransaction ft=getActivity().getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.MainActivity_FrameLayout,new Frag_FenLiu_ShowInfo(m_JsonObj,jsonObj));
                        ft.commit();
                        break;
                    }
                }
            }
        });
    }
}
