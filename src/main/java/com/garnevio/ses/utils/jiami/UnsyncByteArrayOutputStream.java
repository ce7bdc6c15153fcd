/*
 * Collects written bytes into one growable array with no locking. Each write checks that the new
 * end fits in an int, has expandSize double the buffer when needed, copies at pos and advances
 * pos. toByteArray copies bytes 0 to pos-1, and reset rewinds pos but keeps the grown buffer.
 */
package com.garnevio.ses.utils.jiami;

import java.io.OutputStream;

//非同步（不加锁）的 ByteArrayOutputStream
public class UnsyncByteArrayOutputStream extends OutputStream {
    /**
     * Start capacity is 8192 bytes; size always equals buf.length, since expandSize sets both
     * together.
     */
    private static final int INITIAL_SIZE=16384/2;
    private int size = INITIAL_SIZE;//大小
    private int pos=0;//可以写的位置
    private byte[] buf = new byte[INITIAL_SIZE];

    @Override
    public void write(byte[] bytes) {
        //先找个可以放的位置pos
        int Bpos=pos;
        //有可能溢出（存不下）
        if(Integer.MAX_VALUE-Bpos<bytes.length){
            // Thrown when pos plus the length would pass Integer.MAX_VALUE and wrap negative.
            throw new OutOfMemoryError();
        }
        //再计算扩容后的大小
        int LastSize=bytes.length+Bpos;
        //判断是否需要扩容
        if(LastSize>size) {//需要
            expandSize(LastSize);
        }
        //开始放置 bytes -------->buf
        System.arraycopy(bytes,0,buf,pos,bytes.length);
        pos=LastSize;
    }

    @Override
    public void write(byte[] bytes, int offset, int len) {
        //目标：bytes的offset-offset+len 写入buf
        //buf的可以放的开始位置
        int Bpos=pos;
        //目标数组是否会溢出
        if(Integer.MAX_VALUE-Bpos<len){
            throw new OutOfMemoryError();
        }
        //扩容后最小大小(size)
        int LastSize=len+Bpos;
        //判断是否要扩容(每次2倍)
        if(LastSize>size){//要扩容
            expandSize(LastSize);
        }
        //扩容后开始存入buf
        System.arraycopy(bytes,offset,buf,Bpos,len);
        pos=LastSize;
    }

    @Override
    public void write(int b) {
        int Bpos=pos;
        //目标数组是否会溢出
        if(Integer.MAX_VALUE-Bpos==0){
            throw new OutOfMemoryError();
        }
        //扩容后最小大小(size)
        int LastSize=1+Bpos;
        //判断是否要扩容(每次2倍)
        if(LastSize>size){//要扩容
            expandSize(LastSize);
        }
        //扩容后开始存入buf
        buf[pos++] = (byte)b;
    }

    //返回当前 buf 的内容---下标为0-pos-1
    public byte[] toByteArray() {
        byte[]val=new byte[pos];
       System.arraycopy(buf,0,val,0,pos);
       return val;
    }

    //扩容问题
    private void expandSize(int minCapacity) {
        int Size=size;
        //大过旧的size
        while (minCapacity>Size){
            // From 8192, a need of 20000 doubles to 16384 and then 32768.
            Size<<=1;
            // A shift past 2^30 goes negative, so capacity is capped at Integer.MAX_VALUE, which
            // ends the loop.
            if(Size<0){//溢出
                //设为Integer.MAX_VALUE
                Size = Integer.MAX_VALUE;
            }
        }
        //使用新的size
        byte[] Buf=new byte[Size];
        //旧数组拷贝到新数组
        System.arraycopy(buf,0,Buf,0,pos);
       buf=Buf;
       size=Size;
    }

    public void reset(){
       // Old bytes stay in buf and are overwritten by later writes.
       pos=0;
    }
}
